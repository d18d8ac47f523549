#!/usr/bin/env bash
# What an Android build does with the AARs that Maven copied to target/aar: their classes go beside
# the app's, and aapt makes R and the resource table from their resources and src/main/res.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for f in $T/aar/*.aar; do
  d=$T/aar/$(basename $f .aar); rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes -x 'META-INF/*'; done
  [ -d $d/res ] || continue
  res+=(-S $d/res)
  # androidx.core's R is the committed src/main/java/androidx/core/R.java
  p=$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-); [ $p = androidx.core ] || pkgs+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${pkgs[*]}")
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=wc.ui\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
