#!/bin/bash
# Builds and tests the app: fetches the AndroidX and Cordova libraries flat, unpacks their classes, links
# manifest, res and assets with Debian's aapt into target/app.ap_ (R in target/gen), then runs Maven.
set -e
cd "$(dirname "$0")"
aar=(androidx.activity:activity:1.11.0 androidx.annotation:annotation-experimental:1.4.1
  androidx.appcompat:appcompat{,-resources}:1.7.1 androidx.arch.core:core-runtime:2.2.0
  androidx.coordinatorlayout:coordinatorlayout:1.3.0 androidx.core:core{,-ktx}:1.17.0 androidx.core:core-viewtree:1.0.0
  androidx.{cursoradapter:cursoradapter,customview:customview,drawerlayout:drawerlayout,interpolator:interpolator}:1.0.0
  androidx.{loader:loader,viewpager:viewpager}:1.0.0 androidx.emoji2:emoji2{,-views-helper}:1.3.0
  androidx.fragment:fragment:1.8.9 androidx.lifecycle:lifecycle-{livedata{,-core},process,runtime,viewmodel{,-savedstate}}:2.6.2
  androidx.profileinstaller:profileinstaller:1.4.0 androidx.savedstate:savedstate:1.2.1
  androidx.startup:startup-runtime:1.1.1 androidx.tracing:tracing:1.2.0 androidx.vectordrawable:vectordrawable{,-animated}:1.1.0
  androidx.versionedparcelable:versionedparcelable:1.1.1 androidx.webkit:webkit:1.14.0 org.apache.cordova:framework:14.0.1
  androidx.test:monitor:1.8.0 androidx.test.espresso:espresso-idling-resource:3.7.0)
jar=(androidx.annotation:annotation{,-jvm}:1.8.1 androidx.collection:collection{,-jvm}:1.4.2
  androidx.arch.core:core-common:2.2.0 androidx.lifecycle:lifecycle-common:2.6.2 androidx.concurrent:concurrent-futures:1.1.0
  androidx.resourceinspection:resourceinspection-annotation:1.0.1 com.google.guava:listenablefuture:1.0
  org.jetbrains:annotations:23.0.0 org.jetbrains.kotlin:kotlin-stdlib:2.0.21 org.jetbrains.kotlin:kotlin-stdlib-jdk{7,8}:1.8.0
  org.jetbrains.kotlinx:kotlinx-coroutines-{core-jvm:1.8.1,android:1.6.4} org.jspecify:jspecify:1.0.0)
L=target/libs C=node_modules/@capacitor/android/capacitor/src/main
if [ ! -f $L/done ]; then
  mkdir -p $L
  for d in ${aar[@]/%/:aar} ${jar[@]/%/:jar}; do
    IFS=: read g a v t <<<$d
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done | sed '1i<project><modelVersion>4.0.0</modelVersion><groupId>l</groupId><artifactId>l</artifactId><version>1</version><dependencies>
    $a</dependencies></project>' >$L/pom.xml
  mvn -q -f $L/pom.xml dependency:copy-dependencies -DoutputDirectory=.
  touch $L/done
fi
rm -rf target/aar
mkdir -p target/aar target/classes target/gen
S= P=
for f in $L/*.aar; do
  d=target/aar/$(basename $f)
  unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes; done
  [ -s $d/R.txt ] && P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && S="$S -S $d/res"
  v=$d/res/values/values.xml
  [ -f $v ] && sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/;s/<attr name="android:lStar"/<attr name="android_lStar" format="float"/' $v
done
for f in $L/*.jar; do unzip -qo $f -d target/classes; done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S $C/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -A $C/assets -F target/app.ap_ \
  -J target/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
mvn -B test "$@"
