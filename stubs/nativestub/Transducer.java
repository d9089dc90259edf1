/*
 * Stand-in for the sonar's transducer (part of the libnavnative stand-in, see NavNative): in
 * device mode the sonar sends one ping every 250 ms. The bottom wanders slowly between 2 and 28 m,
 * fish pass now and then, the surface gives clutter, the water temperature drifts around 18 C.
 */
package nativestub;

import java.util.Random;

final class Transducer {

    /** One sonar ping: echo strength (0..255) per sample, sample i at depth (i + 0.5) * spacing. */
    static final class Ping {
        final byte[] echo;
        final double spacing;
        final double bottom;
        final double temperature;
        final boolean fish;

        Ping(byte[] echo, double spacing, double bottom, double temperature, boolean fish) {
            this.echo = echo;
            this.spacing = spacing;
            this.bottom = bottom;
            this.temperature = temperature;
            this.fish = fish;
        }
    }

    static final int SAMPLES = 200;
    static final double SPACING_M = 0.2;

    final String serial;
    private final Random random = new Random(20180317L);
    private double bottom = 9.0;
    private double slope = 0.0;
    private double temperature = 18.0;
    private int fishLeft;
    private double fishDepth;

    Transducer() {
        serial = String.format("TB%08d", random.nextInt(100000000));
    }

    synchronized Ping ping() {
        slope = Math.max(-0.08, Math.min(0.08, slope + random.nextGaussian() * 0.01));
        bottom += slope;
        if (bottom < 2 || bottom > 28) {
            slope = -slope;
            bottom = Math.max(2, Math.min(28, bottom));
        }
        temperature = Math.max(10, Math.min(26, temperature + random.nextGaussian() * 0.02));
        if (fishLeft == 0 && random.nextInt(40) == 0) {
            fishLeft = 6 + random.nextInt(6);
            fishDepth = 1.5 + random.nextDouble() * Math.max(0.5, bottom - 3);
        }
        boolean fish = fishLeft > 0;
        byte[] echo = new byte[SAMPLES];
        for (int i = 0; i < SAMPLES; i++) {
            double d = (i + 0.5) * SPACING_M;
            double v = random.nextInt(18);
            if (d < 0.8) v += 140 * (1 - d / 0.8);
            if (fish && Math.abs(d - fishDepth) < 0.3) v += 170;
            if (d >= bottom) v += 255 * Math.exp(-(d - bottom) / 1.2);
            echo[i] = (byte) Math.min(255, (int) v);
        }
        if (fish) {
            fishLeft--;
            fishDepth += (random.nextDouble() - 0.5) * 0.1;
        }
        return new Ping(echo, SPACING_M, bottom, temperature, fish);
    }
}
