/*
 * Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not on Maven Central), under the obfuscated
 * names App uses: c_2.a_2 is its builder, b(videoOptions) = setVideoOptions, a() = build.
 */
package t1;

import e1.s_2;

public class c_2 {
    c_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2 b(s_2 videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
