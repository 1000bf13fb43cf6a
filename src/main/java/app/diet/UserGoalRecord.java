/*
 * Mutable holder for the goal values collected during setup.
 */
package app.diet;

public class UserGoalRecord {

    public int age;
    public float weight;
    public String label;
    public float height;
    public boolean enabled;

}
