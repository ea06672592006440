#!/usr/bin/env bash
# The Android part of the Maven build (pom.xml runs it at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}, puts their
# classes on the class path, and builds src/main/res with the AARs' res through Debian's aapt into
# R.java for every R package the code names and into the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the code imports beside the manifest's own (ru.selvavio).
PACKAGES=ru.quaretia:ru.garralia:ru.braretro:ru.brisarex:ru.selvavio.restaurant:yamay.trattoria12

# The support-library based ones are rewritten to androidx first.
if [ ! -d "$T/aars/jetified" ]; then
  mkdir -p "$T/aars/jetified"
  args=()
  for lib in "$T"/aars/support/*; do args+=("$lib" "$T/aars/jetified/$(basename "$lib")"); done
  java -cp "$T/jetifier/*" build/Jetify.java "${args[@]}"
fi
for jar in "$T"/aars/jetified/*.jar; do
  if [ ! -e "$T/classes/.jar-$(basename "$jar")" ]; then
    mkdir -p "$T/classes" && unzip -q -o "$jar" -d "$T/classes" && touch "$T/classes/.jar-$(basename "$jar")"
  fi
done

RES_DIRS=()
MANIFESTS=()
for scope in main jetified test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    # A test AAR that the app has too is the app's.
    [ $scope = test ] && [ -e "$T/aars/main/$name.aar" ] && continue
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt v1 (Android 10) can't read three newer forms; these rewrites keep their meaning.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
          's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
    fi
    if [ ! -e "$out/.aar-$name" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
      done
      touch "$out/.aar-$name"
    fi
    if [ $scope != test ]; then
      MANIFESTS+=("$dir/AndroidManifest.xml")
      [ -d "$dir/res" ] && RES_DIRS+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        PACKAGES=$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      fi
    fi
  done
done

# The app's manifest with the AARs' services, receivers and permissions merged in, as an Android
# build's manifest merger would give them (providers are left out: none is needed).
mkdir -p "$T/merged"
perl -0777 -e '
  my $app = do { local $/; open my $f, "<", shift @ARGV or die; <$f> };
  my (%seen, $parts, $perms);
  $seen{$1} = 1 while $app =~ /android:name="([^"]+)"/g;
  for my $file (@ARGV) {
    my $m = do { local $/; open my $f, "<", $file or die; <$f> };
    $m =~ s/<!--.*?-->//gs;
    $m =~ s/\$\{applicationId\}/ru.selvavio/g;
    $m =~ s/\s+tools:\w+="[^"]*"//g;
    while ($m =~ m{(<uses-permission\b[^>]*?/>|<(service|receiver)\b[^>]*?(?:/>|>.*?</\2>))}gs) {
      my $part = $1;
      next unless $part =~ /android:name="([^"]+)"/ and !$seen{$1}++;
      if ($part =~ /^<uses-permission/) { $perms .= "    $part\n" } else { $parts .= "        $part\n" }
    }
  }
  $app =~ s{(\s*<application\b)}{\n$perms$1};
  $app =~ s{(\s*</application>)}{\n$parts$1};
  print $app;
' src/main/AndroidManifest.xml "${MANIFESTS[@]}" > "$T/merged/AndroidManifest.xml"

GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 -M "$T/merged/AndroidManifest.xml" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" --extra-packages "$PACKAGES" \
  -S src/main/res "${RES_DIRS[@]}" "${ASSETS[@]}"


# Robolectric reads where the manifest and the resources are from this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/merged/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ru.selvavio
EOF
