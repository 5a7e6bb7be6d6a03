/*
 * Adds nothing to Item; only its type differs from it.
 */
package com.velvanor.kannadavideosongs.Model;

import com.velvanor.kannadavideosongs.Item;

public class Footer extends Item {}
