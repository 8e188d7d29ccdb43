// Stand-in for the ad library's AdRequest, which no registry here serves. Ads are not rebuilt:
// a request is built as the app asks and nothing is ever fetched with it.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
