// Stand-in for the UC Union ad SDK's ad error.
package com.ucweb.union.ads;

public class AdError {
}
