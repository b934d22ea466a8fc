/*
 * Parses the reply to a subscribe or unsubscribe; it declares no fields of its own beyond the
 * serial version.
 */
package fr.tf1.wat.datamodel.subscriptions;

import fr.tf1.wat.datamodel.AbstractDataModel;

/**
 * Reply to a channel subscribe or unsubscribe; only its key is read
 */
public class StatusResult extends AbstractDataModel {

    private static final long serialVersionUID = -2873814386359996055L;
}
