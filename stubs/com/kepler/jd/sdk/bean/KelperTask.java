// Stand-in for the Kepler SDK's task handle of an opened page.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
