#!/bin/bash
# Run by maven-antrun-plugin in the project dir, after maven-dependency-plugin copied the AARs.
#   aapt.sh main : unzip each target/aars/*.aar; its classes.jar (+ libs/*.jar) -> target/classes;
#                  one aapt run over app res + every AAR's res -> R.java for the app and for
#                  every AAR package (target/generated-sources/aapt) + resources APK target/resources.ap_
#   aapt.sh test : classes.jar of each target/test-aars/*.aar -> target/test-classes
set -euo pipefail
T=target
if [ "$1" = test ]; then
  mkdir -p $T/test-classes
  for a in $T/test-aars/*.aar; do unzip -qo "$a" classes.jar -d "${a%.aar}"; unzip -qo "${a%.aar}/classes.jar" -d $T/test-classes; done
  exit 0
fi
# up to date? (keeps R.java untouched so maven-compiler-plugin doesn't recompile everything)
if [ -f $T/resources.ap_ ] && [ -z "$(find pom.xml aapt.sh src/main/AndroidManifest.xml src/main/res $T/aars/*.aar -newer $T/resources.ap_ | head -1)" ]; then
  exit 0
fi
mkdir -p $T/classes $T/generated-sources/aapt
RES=(-S src/main/res) PKGS=()
for a in $T/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d" -x "jni/*" 2>/dev/null || [ $? = 11 ]   # 11: no jni/ to exclude
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/aapt \
  -F $T/resources.ap_
