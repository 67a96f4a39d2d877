/*
 * Stand-in for Google Mobile Ads' VideoOptions (play-services-ads is not on Maven Central), under the obfuscated
 * names App uses: s_2.a_2 is its builder, b() = setStartMuted(true), a() = build.
 */
package e1;

public class s_2 {
    s_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2 b() {
            return this;
        }

        public s_2 a() {
            return new s_2(this);
        }
    }
}
