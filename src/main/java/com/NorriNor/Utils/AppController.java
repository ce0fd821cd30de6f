/*
 * Holds a SimpleDateFormat set to a day, short month and year pattern.
 */
package com.NorriNor.Utils;

import java.text.SimpleDateFormat;

public class AppController  {
    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
}
