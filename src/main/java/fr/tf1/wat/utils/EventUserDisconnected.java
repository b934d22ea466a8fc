/*
 * A fieldless marker that UserManager posts when the stored session is expired or missing.
 */
package fr.tf1.wat.utils;

public class EventUserDisconnected {


    public EventUserDisconnected() {
    }
}
