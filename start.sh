#!/bin/bash
# The start (README): launches the app under Robolectric as a phone does and follows the steps given, one argument
# each, printing the screen after each. Build first: mvn -B -q test-compile. The app's log goes to target/start.log.
cd "$(dirname "$0")"
args=
for step in "$@"; do args="$args '$step'"; done
mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath com.talrivel.newdemo.Start$args" 2>target/start.log
