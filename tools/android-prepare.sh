#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aar-files into what javac,
# aapt and Robolectric need. Called by exec-maven-plugin in generate-sources:
#   android-prepare.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. tools (CI machines start fresh): Debian's aapt v1 + framework-res (API 29), unzip
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ]; then
    echo "[android-prepare] installing aapt android-framework-res unzip"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "[android-prepare] need: sudo apt-get install aapt android-framework-res unzip" >&2; exit 1
  fi
fi

AARS=$T/aar; GEN=$T/generated-sources/aapt; APK=$T/aapt/resources.ap_
TESTRES=$T/generated-test-resources/aapt/com/android/tools

# Up to date? (nothing in the manifest, res/ or the AAR set is newer than the last resource APK)
if [ -f "$APK" ] && [ -z "$(find "$BASE/src/main" "$T/aar-files" "$0" -path "$BASE/src/main/java" -prune -o -newer "$APK" -print -quit)" ] \
   && [ -f "$TESTRES/test_config.properties" ]; then
  echo "[android-prepare] resources up to date"; exit 0
fi

# 2. unpack every AAR; its classes.jar (and libs/*.jar) go into target/classes, i.e. onto the
#    compile and test class path, since Maven puts no AAR on a class path
rm -rf "$AARS" "$GEN" "$T/aapt"; mkdir -p "$AARS" "$GEN" "$T/aapt" "$T/classes" "$TESTRES"
for f in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar); unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes"
  done
done

# 3. make AAR resources digestible for aapt v1 (semantics unchanged):
#    <id name="x"/> -> <item type="id" name="x"/>; drop format= on redeclared android: attrs
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
#    aapt v1 cannot resolve a forward @id/x (x declared later by @+id/x in the same layout):
#    pre-declare every id of the AARs (their R.txt) and every @+id/ of the app's res
mkdir -p "$T/aapt/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { cat "$AARS"/*/R.txt 2>/dev/null | awk '$2 == "id" { print $3 }'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" | sed 's#^@+id/##' || true
  } | sort -u | awk '{ print "<item type=\"id\" name=\"" $0 "\"/>" }'
  echo '</resources>'; } > "$T/aapt/ids/values/predeclared_ids.xml"

# 4. one aapt run: app res first (wins), then each AAR's res -> app R.java, R.txt, resources.ap_
RES=(-S "$BASE/src/main/res")
for d in "$AARS"/*/; do [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res"); done
RES+=(-S "$T/aapt/ids")
[ -d "$BASE/src/main/assets" ] && RES+=(-A "$BASE/src/main/assets")   # assets go into the APK too
for d in "$AARS"/*/; do [ -d "$d/assets" ] && RES+=(-A "$d/assets"); done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" --output-text-symbols "$T/aapt"

#    R for each AAR package (library code reads e.g. androidx.appcompat.R.attr.*): only the symbols
#    listed in that AAR's R.txt, with the app's final values (as AGP does; --extra-packages would
#    copy every symbol into every package: ~100 MB of Java and +20 s of javac)
declare -A SYMS   # package -> R.txt files of the AARs with that package
for d in "$AARS"/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && SYMS[$p]+="$d/R.txt"$'\n'
done
for p in "${!SYMS[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  printf '%s' "${SYMS[$p]}" | while IFS= read -r f; do cat "$f"; done | awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in done)) next; done[k] = 1
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$T/aapt/R.txt" - > "$GEN/${p//.//}/R.java"
done

#    BuildConfig of the app package (this build is the debug build)
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<JAVA
package $PKG;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
}
JAVA

# 5. tell Robolectric where the binary resources are
cat > "$TESTRES/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
echo "[android-prepare] R for ${#SYMS[@]} AAR packages + $PKG, $(du -k "$APK" | cut -f1) KiB resources"
