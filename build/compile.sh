#!/usr/bin/env bash
# Compiles main and test code (no tests run); used while developing.
cd "$(dirname "$0")/.." && mvn -o -q test-compile "$@"
