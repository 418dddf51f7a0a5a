#!/bin/sh
# AARs onto the class path; R and the resource apk from Debian's aapt
set -e
t=target; mkdir -p $t/classes/com/android/tools $t/gen
for a in $t/dependency/*.aar; do
  d=$t/aar-x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res.apk
javac -d $t/classes $(find $t/gen -name R.java)
echo "android_resource_apk=$PWD/$t/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
