/*
 * Wraps one java.sql.Timestamp fixed at construction; there is no setter to change it.
 */
package com.jaltarel.boutique;

import java.sql.Timestamp;

public class RefreshDate {

    Timestamp date;
    public RefreshDate(Timestamp date) {
        this.date=date;
    }

    public Timestamp getDate() {
        return this.date;
    }

}
