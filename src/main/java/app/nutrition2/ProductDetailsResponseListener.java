/*
 * Callback receiving the result of a product-details query.
 */
package app.nutrition2;

public interface ProductDetailsResponseListener {
   void onProductDetailsResponse(ProductDetailsResult result);
}
