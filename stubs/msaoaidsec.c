/* Stand-in for the MSA OAID SDK native library libmsaoaidsec.so: empty, so that System.loadLibrary finds it. */
