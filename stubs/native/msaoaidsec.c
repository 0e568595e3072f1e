/* Empty stand-in for the OAID SDK native library that MainApplication loads. */
