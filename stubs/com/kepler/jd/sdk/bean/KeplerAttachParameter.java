// Stand-in for the Kepler SDK's extra parameters of an opened page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
