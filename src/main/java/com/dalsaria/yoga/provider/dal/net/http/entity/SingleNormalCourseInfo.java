/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

public class SingleNormalCourseInfo {
}
