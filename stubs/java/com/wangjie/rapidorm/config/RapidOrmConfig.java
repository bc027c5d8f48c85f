// Stand-in for the RapidORM library (not served by any registry), written from the app's calls.
package com.wangjie.rapidorm.config;

public class RapidOrmConfig {
    /** When true, every SQL statement run through the ORM is logged. */
    public static boolean debug = false;
}
