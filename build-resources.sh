#!/bin/bash
# Run by Maven (pom.xml) in generate-sources. Arguments: the compile AARs, the test AARs
# (each a space-separated list) and the folder for the generated R classes.
# Unpacks each AAR into a folder of its own and its jars into target/classes (test ones into
# target/test-classes), then makes every R and target/resources.ap_ in one aapt run.
set -e
unpack() {
    for aar in $1; do
        # group part and artifact, so that android.arch core and lifecycle "runtime" stay apart
        dir=target/aar/$(echo "$aar" | awk -F/ '{print $(NF-3) "." $(NF-2)}')
        mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$1" target/classes
unpack "$2" target/test-classes

res=() packages=()
for manifest in target/aar/*/AndroidManifest.xml; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest")"); fi
done
mkdir -p "$3"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$3" --extra-packages "$extra" -F target/resources.ap_
