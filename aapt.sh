#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources into aapt), then makes R for
# the app and each library, and the resource package that Robolectric loads.
set -e
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
args=(); pkgs=()
# these two packages keep the R classes committed under src/main/java
committed='^(com\.cytavex\.hss|com\.google\.android\.gms\.ads)$'
jar() { unzip -qqo "$1" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; } # 11: no META-INF to leave out
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then jar "$d/classes.jar"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then jar "$j"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && args+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && ! [[ "$p" =~ $committed ]] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}
# the app's Manifest class is committed: compile that one, not aapt's
rm -f $t/generated-sources/r/com/lorleren/Afrinolly/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorleren.Afrinolly
P
