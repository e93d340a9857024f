/*
 * Gives the paging library a new item-keyed data source for the user's quizzes on each create call
 * and publishes it through LiveData, so observers can reach whichever source is current.
 */
package com.garlabex.question.quiz.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.question.quiz.model.QuizSummary

class MyQuizzesDataSourceFactory : DataSource.Factory<String, QuizSummary>() {

    var dataSource = MutableLiveData<MyQuizzesItemKeyedDataSource>()

    override fun create(): DataSource<String, QuizSummary> {
        val newDataSource = MyQuizzesItemKeyedDataSource()
        // postValue delivers on the main thread later, so reading dataSource right after create
        // may still return the previous source.
        dataSource.postValue(newDataSource)
        return newDataSource
    }
}
