#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes to target/classes, or to
# target/test-classes for the test-only ones), then has Debian's aapt make R.java and the
# resources apk from the app's manifest, res/ and assets/ and the AARs' res/.
set -euo pipefail
t=target
res_args=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    [ $scope = main ] && [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coreui \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.is.photoblender
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
PROPS
