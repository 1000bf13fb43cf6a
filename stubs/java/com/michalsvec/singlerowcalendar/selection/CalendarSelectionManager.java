/*
 * Stand-in for SingleRowCalendar
 * (com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager), written for this build:
 * asked whether a tapped date may be selected.
 */
package com.michalsvec.singlerowcalendar.selection;

import java.util.Date;

public interface CalendarSelectionManager {

    boolean canBeItemSelected(int position, Date date);
}
