// Stand-in for the UC Union ad SDK's ad.
package com.ucweb.union.ads;

public class UnionAd {
}
