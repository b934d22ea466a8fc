/*
 * A fieldless marker; its type alone is the message.
 */
package fr.tf1.wat.utils;

public class EventUserLogged {


    public EventUserLogged() {
    }
}
