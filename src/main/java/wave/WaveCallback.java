/*
 * Declares one callback that receives two ints, sides and side, for wave updates.
 */
package wave;

public interface WaveCallback {
    void onWaveUpdate(int sides, int side);
}
