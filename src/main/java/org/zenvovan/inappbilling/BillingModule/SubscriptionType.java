/*
 * Names four purchase plans; MainActivity.initiatePurchase switches on them to choose a product
 * id.
 */
package org.zenvovan.inappbilling.BillingModule;

public enum SubscriptionType {
    MONTHLY, PER_SIX_MONTH, YEARLY,LIFETIME
}
