package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Order tracking (extra "product_uuid", optional).
 */
public class Act_OrderList extends AppCompatActivity {
}
