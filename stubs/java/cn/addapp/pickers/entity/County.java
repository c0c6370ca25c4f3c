/*
 * Stand-in for the AndroidPicker wheel pickers (not served): an area of the address picker, as
 * read from the app's assets/city.json.
 */
package cn.addapp.pickers.entity;

public class County extends Area {
}
