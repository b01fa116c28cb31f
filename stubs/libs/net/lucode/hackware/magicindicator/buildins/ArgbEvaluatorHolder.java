// Stand-in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator): blends two colours.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (startValue >> shift) & 0xff;
            int b = (endValue >> shift) & 0xff;
            result |= ((a + (int) (fraction * (b - a))) & 0xff) << shift;
        }
        return result;
    }
}
