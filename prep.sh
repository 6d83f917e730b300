#!/usr/bin/env bash
# Run by the pom in generate-sources: $1 maven.home, $2 the local repository.
# Maven can't resolve the androidx POMs nor put an AAR on a class path, so this fetches the list in
# androidx.txt, unpacks its classes into target/classes (test ones into target/test-classes), and
# builds the resources with aapt: the libraries' R classes and the apk that Robolectric reads.
set -eo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
if ! type -P aapt unzip >/dev/null || [ ! -f $fw ]; then
  apt-get update -q && apt-get install -qy --no-upgrade aapt android-framework-res unzip
fi
x=target/androidx
if ! cmp -s androidx.txt $x/list; then
  rm -rf $x && mkdir -p $x target/classes target/test-classes
  deps=""
  while IFS=: read -r g a v p s; do
    deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$p</type>"
    deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < androidx.txt
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > $x/pom.xml
  "$1/bin/mvn" -q -B -f $x/pom.xml -Dmaven.repo.local="$2" -Dmdep.prependGroupId -DoutputDirectory=files \
    org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies
  while IFS=: read -r g a v p s; do
    out=target/classes d=$x/aar/$g.$a
    if [ "$s" = test ]; then out=target/test-classes d=$x/test/$g.$a; fi
    f=$x/files/$g.$a-$v.$p
    if [ "$p" = jar ]; then unzip -qo "$f" -d $out; continue; fi
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
  done < androidx.txt
  cp androidx.txt $x/list
fi
# Library resources: the main AARs with a non-empty R.txt, without translations and newer qualifiers.
res=() pkgs=()
for d in $x/aar/*; do
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    r=$x/res/$(basename "$d"); rm -rf "$r" && mkdir -p "$r"
    for q in "$d"/res/*; do
      if [[ $(basename "$q") =~ ^[a-z]+(-(l|m|h|xh|xxh|xxxh|any|no)dpi)?(-v([0-9]|1[0-9]|2[0-9]))?$ ]]; then cp -r "$q" "$r"; fi
    done
    find "$r" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; /"android:lStar"/d' {} +
    res+=(-S "$r")
  fi
done
rm -rf target/gen && mkdir -p target/gen
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $fw -S src/main/res \
  "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/gen -F target/app.ap_
rm target/gen/com/evrivex/shop/management/R.java
javac -nowarn -d target/classes $(find target/gen -name R.java)
mkdir -p target/test-classes/com/android/tools
echo "android_resource_apk=$PWD/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
