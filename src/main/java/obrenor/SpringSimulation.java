/*
 * Advances a damped spring one time step per update call, pulling currentPosition toward
 * finalPosition and snapping to it once both the speed and the remaining distance fall below 0.01.
 */
package obrenor;

/**
 * A simple spring simulation that moves the current position toward the final position
 * on every update.
 */
public class SpringSimulation {
    public final float maxStep;
    public final float period;
    public float finalPosition = 0;
    public float velocity = 0;
    public float currentPosition = 0;

    public SpringSimulation() {
        this(200, 3.75f);
    }

    /**
     * The first argument is stored as period and the second as maxStep; the no-argument
     * constructor passes 200 and 3.75.
     */
    public SpringSimulation(float stiffness, float value) {
        this.period = stiffness;
        this.maxStep = value;
        if (value > stiffness) {
            throw new IllegalArgumentException(
                    "Creating a spring value with excessive stiffness will oscillate endlessly.");
        }
    }

    public float update(float deltaT) {
        // With the defaults and a deltaT of 16, dump is 16 / 200 * 3.75 = 0.3; a deltaT above
        // about 53.3 gives a dump over 1, which snaps straight to the target.
        float dump = (deltaT / period) * maxStep;

        if (dump > 1 || dump < 0) {
            setAtEquilibrium();
            return currentPosition;
        }

        // Displacement minus twice the velocity acts as a damping term; velocity is updated first,
        // so the position step uses the new velocity.
        float force = finalPosition - currentPosition - 2 * velocity;
        velocity += force * dump;
        currentPosition += velocity * dump;

        // If both the velocity and the displacement are small, settle at equilibrium.
        if (!isMoving()) {
            setAtEquilibrium();
        }
        return currentPosition;
    }

    /**
     * Sets the value to be at equilibrium.
     */
    public void setAtEquilibrium() {
        currentPosition = finalPosition;
        velocity = 0;
    }

    public float getFinalPosition() {
        return finalPosition;
    }

    public void setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public void setCurrentPosition(float currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean isMoving() {
        boolean notInVelocityRange = !(Math.abs(velocity) >= 0.01f);
        boolean notInValueRange =
                Math.abs(finalPosition - currentPosition) < 0.01f;

        return !(notInVelocityRange && notInValueRange);
    }
}
