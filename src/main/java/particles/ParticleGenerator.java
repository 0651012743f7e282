package particles;

import java.util.Random;

import sprites.BitmapParticle;

/**
 * Makes each new particle of a particle effect.
 */
public interface ParticleGenerator {
    BitmapParticle generate(Random random);
}
