/*
 * Holds billing connection state as public mutable fields with no logic of its own. It also nests
 * ServiceDetails, which carries a name, a description and version numbers, and QueryParams, a
 * fixed product and product type copied from a mutable builder.
 */
package app.nutrition2;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.ArrayList;

public class BillingClientState {

    public boolean connected;
    public String serviceVersion;


    public zzai billingService;
    public ServiceDetails serviceDetails;
    public String accountId;
    public ArrayList purchases;

    public boolean ready;

    public static class ServiceDetails {
        public String name;
        public String description;
        /**
         * Both version numbers stay zero until something assigns them.
         */
        public int majorVersion = 0;
        public int minorVersion = 0;
    }

    public static final class QueryParams {

        public final Product product;
        public final String productType;

        /**
         * Copies the builder's fields once, so later changes to the builder do not reach this
         * instance.
         */
        public QueryParams(QueryParamsBuilder builder) {
            product = builder.product;
            productType = builder.productType;
        }

        public static class QueryParamsBuilder {
            public Product product;
            public String productType;
        }
    }
}
