#!/bin/sh
# Unpacks the AARs that Maven leaves off the class path (their classes.jar into target/classes
# or target/test-classes) and runs Debian's aapt over the app's resources and theirs: it writes
# R for the app and every AAR package, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
res="-S src/main/res"
pkgs=""
for kind in main test; do
    [ "$kind" = main ] && out=$t/classes || out=$t/test-classes
    mkdir -p "$out"
    for aar in $t/aar/$kind/*.aar; do
        [ -f "$aar" ] || continue
        dir=$t/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
            fi
        done
        if [ "$kind" = main ]; then
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && pkgs="$pkgs${pkgs:+:}$pkg"
        fi
    done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.velrotix.interest
PROPS
