isScriptLoaded = true;
