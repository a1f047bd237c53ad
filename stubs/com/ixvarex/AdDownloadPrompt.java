// Stand-in for the QuMi ad SDK's download prompt.
package com.ixvarex;

class AdDownloadPrompt {
	QuMiConnectCore owner;
}
