/*
 * Opens a JDBC connection to a PostgreSQL database and runs SQL text on it. The constructor sets
 * the static connection settings and loads the driver. Both executarInstrucaoSQL forms connect
 * first when there is no open connection, then run the SQL and return the statement so the caller
 * can read its results. Failures to load the driver, connect, close or run SQL print a message and
 * stack trace and end the process with System.exit(1), so callers never receive a SQLException.
 */
package db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class BDacesso{

	/**
	 * Static, so each new BDacesso rewrites the same settings, which all instances share.
	 */
	private static String host = null, bancodados = null, usuario = null, senha = null;

	/**
	 * One connection per instance; it stays null until conectar runs.
	 */
	Connection conexao = null;

	public BDacesso() {
		
		try {
			
			host = "localhost";
			bancodados = "servicos_medicos";
			usuario = "admin";
			senha = "CHANGE_ME";

			// Loading the driver class registers it, so DriverManager can serve jdbc:postgresql
			// URLs.
			Class.forName("org.postgresql.Driver");

		} catch (ClassNotFoundException cnfe) {
			System.out.println("Não foi possível achar o driver!");
			System.out.println("Imprimindo o stack trace.");
			cnfe.printStackTrace();
			System.exit(1);
		}
	}
	
	public void conectar(){
		try {
			
			conexao = DriverManager.getConnection ("jdbc:postgresql://"+ host + "/" + bancodados, usuario ,senha);
		}
		catch (SQLException se) {
			System.out.println("- Não foi possível fazer a conexão.");
			se.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Needs a prior conectar; on a never-connected instance conexao is still null.
	 */
	public void fecharConecao(){
		try {
			conexao.close();
		} catch (SQLException se) {
			System.out.println("- Não foi possível fechar a conexão.");
			se.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * False when never connected, when closed, or when the check itself throws.
	 */
	public boolean estaConectado(){
		if (conexao == null)
			return false;
		try 
		{
			return !conexao.isClosed();
		} catch (SQLException se) {
			System.out.println("* Programa não conectado ao banco de dados.");
			return false;
		}
	}
	
	public Statement executarInstrucaoSQL(String instrucaoSQL) {
		
		Statement stmt = null;

		if (!estaConectado())
			conectar();
		
		try {
			stmt = conexao.createStatement();
		}				
		catch (SQLException se) {
			System.out.println("- Ocorreu um erro criando a instrução: Provavelmente não esté conectado ao banco de dados.");
			se.printStackTrace();
			System.exit(1);
		}				
		
		try {
			stmt.execute(instrucaoSQL);
			System.out.println("+ Intrução SQL executada:" + instrucaoSQL);
		}
		catch (SQLException se) {
			System.out.println("- Ocorreu um erro executando a instrução: provavelmente deva-se a um erro na instruça" +
					"õ SQL");
			se.printStackTrace();
			System.exit(1);
		}				
		
		// Returned open so the caller can read getResultSet or the update count; closing it is
		// left to the caller.
		return stmt;
	}

	/**
	 * Like executarInstrucaoSQL, with the values of the ? marks as parameters; each is sent
	 * untyped, so the server reads it as the type of the column it meets.
	 */
	public Statement executarInstrucaoSQL(String instrucaoSQL, String... parametros) {
		
		PreparedStatement stmt = null;

		if (!estaConectado())
			conectar();
		
		try {
			stmt = conexao.prepareStatement(instrucaoSQL);
			// JDBC parameters are 1-based, so i = 0 fills the first ? mark.
			for (int i = 0; i < parametros.length; i++)
				stmt.setObject(i + 1, parametros[i], Types.OTHER);
			stmt.execute();
			System.out.println("+ Intrução SQL executada:" + instrucaoSQL);
		}
		catch (SQLException se) {
			System.out.println("- Ocorreu um erro executando a instrução: provavelmente deva-se a um erro na instruça" +
					"õ SQL");
			se.printStackTrace();
			System.exit(1);
		}				
		
		return stmt;
	}

}
