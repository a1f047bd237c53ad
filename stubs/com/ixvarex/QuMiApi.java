// Stand-in for the QuMi ad SDK's API paths.
package com.ixvarex;

class QuMiApi {
	static final String installedPath = "installed?";
}
