/*
 * A fieldless marker that UserManager posts after applying a pending subscription result.
 */
package fr.tf1.wat.utils;

public class EventChannelSubscribedChange {


    public EventChannelSubscribedChange() {
    }
}
