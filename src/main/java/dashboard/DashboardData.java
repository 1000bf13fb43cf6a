package dashboard;

/**
 * The day's totals that the dashboard and the goals snapshot build up while loading a date.
 */
public class DashboardData {
    public int totalCalorieConsumed;
}
