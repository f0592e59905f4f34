#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path, makes R and the resource package with aapt,
# and writes the config through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk

args=(-S src/main/res)
packages=()
assets=(-A src/main/assets)
for aar in $(cd "$t/aar" && find . -name '*.aar' | sort); do
    dir=$t/aar-unpacked/${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$t/aar/$aar" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong to the tests only.
    case $aar in ./androidx/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    mkdir -p "$out"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ "$out" = "$t/classes" ] || continue
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
    if [ -d "$dir/res/values" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=co.altato.ultimatepipesize
PROPERTIES
