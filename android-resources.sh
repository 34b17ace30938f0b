#!/usr/bin/env bash
# Called by the build (pom.xml) in generate-sources: unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path, makes R and the resource package
# with Debian's aapt, and tells Robolectric where the manifest and the resources are.
set -e
t=target
rm -rf $t/aar $t/r
mkdir -p $t/aar $t/r $t/classes $t/test-classes/com/android/tools
res=''
for a in $(find $t/aars -name '*.aar' | sort); do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  # Robolectric's own AARs (androidx.test) belong to the tests alone.
  case $a in
    */androidx/test/*) c=$t/test-classes ;;
    *) c=$t/classes; if [ -d $d/res ]; then res="$res -S $d/res"; fi ;;
  esac
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $c -x 'META-INF/*'; fi
  done
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J $t/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=info.weldanix.lullaby\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
