package app.iap.model;

/**
 * The product of a payment. Its details are read by nobody here.
 */
public class ProductInfo {
}
