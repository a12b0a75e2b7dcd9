/*
 * Groups empty View and Presenter interfaces for the add feature's MVP contract.
 */
package com.eltetor.module_card.module_card.functions.add.mvp.contract;

public interface AddContract {
    interface View{

    }

    interface Presenter{

    }
}
