// Stand-in for the Mobile Ads SDK's banner view, which no registry here serves: a type only.
package com.google.android.gms.ads;

public class AdView {
}
